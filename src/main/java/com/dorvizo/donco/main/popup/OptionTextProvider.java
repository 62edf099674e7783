/*
 * Contract for items that supply their own display text as an option.
 */
package com.dorvizo.donco.main.popup;

public interface OptionTextProvider {

    /**
     * 获取选择项的显示文字
     * @return 选择项的显示文字
     */
    String getOptionViewText();
}
