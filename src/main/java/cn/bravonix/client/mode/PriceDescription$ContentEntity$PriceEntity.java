package cn.bravonix.client.mode;

/**
 * One entry of a PriceDescription cell: a text, or a number with its unit and a description.
 */
public class PriceDescription$ContentEntity$PriceEntity {

    private String number;
    private String unit;
    private String desc;
    private String text;

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public String getDesc() {
        return desc;
    }

    public String getText() {
        return text;
    }
}
