// Stand-in for the wheel picker library: the numbers min..max of a wheel, formatted, with a label after each.
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

public class NumericWheelAdapter extends ArrayWheelAdapter<String> {
	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, numbers(minValue, maxValue, format));
	}

	private static String[] numbers(int minValue, int maxValue, String format) {
		String[] items = new String[maxValue - minValue + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.format(format, minValue + i);
		}
		return items;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public CharSequence getItemText(int index) {
		return super.getItemText(index) + label;
	}
}
