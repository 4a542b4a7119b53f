package cn.bravonix.client.mode;

/**
 * 评价标签: a label text and whether the user has picked it.
 */
public class DriverLabel {

    private String label;
    private boolean isSelected;

    public DriverLabel(String label, boolean isSelected) {
        this.label = label;
        this.isSelected = isSelected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
