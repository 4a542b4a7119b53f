package cn.bravonix.client.mode;

import java.util.List;

/**
 * One column of PriceDescription: its name and, per row, the entries of that cell.
 */
public class PriceDescription$ContentEntity {

    private String name;
    private List<List<PriceDescription$ContentEntity$PriceEntity>> price;

    public String getName() {
        return name;
    }

    public List<List<PriceDescription$ContentEntity$PriceEntity>> getPrice() {
        return price;
    }
}
