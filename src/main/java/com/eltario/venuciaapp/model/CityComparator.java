/*
 * Wraps a city map with a pinyin string so that a list of them can be sorted by pinyin.
 */
package com.eltario.venuciaapp.model;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class CityComparator implements Comparable {
	private String pinyin;
	private HashMap city;
	@Override
	public int compareTo(Object arg0) {
		CityComparator user=(CityComparator) arg0;
        // Orders entries by String.compareTo on pinyin, which is case-sensitive and lexicographic,
        // so "bei" sorts before "shang". It throws if either pinyin is null or if arg0 is not a
        // CityComparator.
        return this.pinyin.compareTo(user.getPinyin());  
	}
	public HashMap getCity() {
		return city;
	}
	public void setCity(HashMap city) {
		this.city = city;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
