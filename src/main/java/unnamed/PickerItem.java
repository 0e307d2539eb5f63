package unnamed;

/**
 * Items shown in a picker implement this to supply their display text.
 */
public interface PickerItem {
    /**
     * 获取选择器显示文本
     *
     * @return Description of the item
     */
    String getPickerViewText();
}
