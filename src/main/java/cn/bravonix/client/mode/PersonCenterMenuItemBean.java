/*
 * Holds one row of a personal-centre menu: an icon resource int, left text, optional hint and
 * right text, and a tag that acts as the row's identity for equality and hashing.
 */
package cn.bravonix.client.mode;

public class PersonCenterMenuItemBean {
	private int ivSource;
	private String textLeft;
	private String textLeftHint;
	private String textRight;
	private String tag;

	public PersonCenterMenuItemBean(int ivSource, String textLeft, String tag) {
		super();
		this.ivSource = ivSource;
		this.textLeft = textLeft;
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getIvSource() {
		return ivSource;
	}

	public void setIvSource(int ivSource) {
		this.ivSource = ivSource;
	}

	public String getTextLeft() {
		return textLeft;
	}

	public void setTextLeft(String textLeft) {
		this.textLeft = textLeft;
	}

	public String getTextLeftHint() {
		return textLeftHint;
	}

	public void setTextLeftHint(String textLeftHint) {
		this.textLeftHint = textLeftHint;
	}

	public String getTextRight() {
		return textRight;
	}

	public void setTextRight(String textRight) {
		this.textRight = textRight;
	}

	/**
	 * Two items are equal when their tags match, whatever their icon or text, so list lookups such
	 * as contains or indexOf find a row by tag. Any other kind of object falls back to
	 * Object.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PersonCenterMenuItemBean) {
			PersonCenterMenuItemBean bean = (PersonCenterMenuItemBean) o;
			return tag.equals(bean.tag);
		}
		return super.equals(o);
	}

	/**
	 * Hashes the tag alone, so equal items get equal hash codes; a null tag hashes to 0.
	 */
	@Override
	public int hashCode() {
		return tag == null ? 0 : tag.hashCode();
	}
}
