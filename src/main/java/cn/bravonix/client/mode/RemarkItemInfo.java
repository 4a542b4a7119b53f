/*
 * Holds one selectable remark option: a type key, a title, a description, and an integer selection
 * state that stays 0 until setSelectedState changes it.
 */
package cn.bravonix.client.mode;

/** 备注项 信息 */
public class RemarkItemInfo {
	/**唯一标志 多类 单选*/
	private String remarkType;
	private String remarkTitle;
	private String remarkDescrip;
	/**是否选中*/
	private int isSelectedState;
	public RemarkItemInfo(String remarkType, String remarkTitle, String remarkDescrip) {
		super();
		this.remarkType = remarkType;
		this.remarkTitle = remarkTitle;
		this.remarkDescrip=remarkDescrip;
	}
	public String getRemarkType() {
		return remarkType;
	}
	public void setRemarkType(String remarkType) {
		this.remarkType = remarkType;
	}
	/**
	 * Returns the raw int state rather than a boolean, so callers must compare it against the
	 * values they set.
	 */
	public int isSelectedState() {
		return isSelectedState;
	}
	public void setSelectedState(int isSelectedState) {
		this.isSelectedState = isSelectedState;
	}
	public String getRemarkDescrip() {
		return remarkDescrip;
	}
	public void setRemarkDescrip(String remarkDescrip) {
		this.remarkDescrip = remarkDescrip;
	}
	
	public String getRemarkTitle(){
		return this.remarkTitle;
	}
	public void setRemarkTitle(String remarkTitle){
		this.remarkTitle=remarkTitle;
	}
}
