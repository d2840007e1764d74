// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a bottom dialog
// with one android NumberPicker listing the items given to setPicker (by toString()). Confirming
// hands the chosen position to the listener as options1.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker picker;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setContent(picker);
    }

    /** The items to choose from; the first one is preselected. */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    @Override
    protected void confirm() {
        if (items == null || items.isEmpty() || options.optionsSelectListener == null) {
            return;
        }
        options.optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, confirmView);
    }
}
