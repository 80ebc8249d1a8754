/*
 * Reads res/raw/city.txt once in the constructor into two parallel lists, provinces and cities,
 * which share the same index. Those lists feed two ScrollerNumberPicker wheels laid out side by
 * side with equal weight. When the province wheel settles, the city wheel gets that province's
 * cities and goes back to the first one. When either wheel settles, the optional
 * OnSelectingListener is told. getCity_string joins the two current texts.
 */
package com.quadazo.zanwogirl.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quadazo.zanwogirl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Province and city wheels side by side. The data is res/raw/city.txt: one province a line,
 * followed by its cities, separated by spaces. Picking a province refills the city wheel.
 */
public class CityPicker extends LinearLayout {

	public interface OnSelectingListener {
		/** A wheel settled on a new province or city. */
		void selected(boolean selected);
	}

	private final ScrollerNumberPicker provincePicker;
	private final ScrollerNumberPicker cityPicker;
	/**
	 * provinces.get(i) and cities.get(i) always come from the same file line, because readCities
	 * adds to both together.
	 */
	private final ArrayList<String> provinces = new ArrayList<String>();
	private final List<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	private OnSelectingListener onSelectingListener;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Must run before the wheels get their data; the file needs at least one line holding a
		// province and a city, or cities.get(0) below has nothing to return.
		readCities(context);
		provincePicker = new ScrollerNumberPicker(context);
		cityPicker = new ScrollerNumberPicker(context);
		addView(provincePicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(cityPicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		provincePicker.setData(provinces);
		provincePicker.setDefault(0);
		cityPicker.setData(cities.get(0));
		cityPicker.setDefault(0);
		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// id indexes cities in the same order as provinces, so the wheel position picks
				// that province's city list directly.
				cityPicker.setData(cities.get(id));
				// Resets the city wheel to its first entry, so a city from the old province is
				// never left selected.
				cityPicker.setDefault(0);
				if (onSelectingListener != null) {
					onSelectingListener.selected(true);
				}
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				if (onSelectingListener != null) {
					onSelectingListener.selected(true);
				}
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	private void readCities(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.city), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Trims the line, then splits on runs of spaces, so "A  b c" gives A, b, c.
				String[] parts = line.trim().split(" +");
				// Blank lines (one empty part) and lines holding only a province are skipped,
				// which keeps the two lists aligned.
				if (parts.length > 1) {
					provinces.add(parts[0]);
					// Copies the cities into a new ArrayList, because ScrollerNumberPicker.setData
					// takes an ArrayList and not a sublist view.
					cities.add(new ArrayList<String>(Arrays.asList(parts).subList(1, parts.length)));
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so the constructor, and inflating the layout,
			// fails.
			throw new IllegalStateException("res/raw/city.txt", e);
		}
	}

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	/** The picked place, province then city, e.g. "广东省深圳市". */
	public String getCity_string() {
		// An empty wheel contributes "", so with no cities only the province text is returned.
		return provincePicker.getSelectedText() + cityPicker.getSelectedText();
	}
}
