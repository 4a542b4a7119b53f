package cn.bravonix.client.mode;

import java.util.List;

/**
 * 资费说明表: row titles, one column per car type, and a footnote.
 */
public class PriceDescription {

    private List<String> title;// 每行的标题
    private List<PriceDescription$ContentEntity> content;// 每列
    private String ps;

    public List<String> getTitle() {
        return title;
    }

    public List<PriceDescription$ContentEntity> getContent() {
        return content;
    }

    public String getPs() {
        return ps;
    }
}
