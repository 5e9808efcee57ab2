// Stand-in for the Baidu map SDK's SuggestionSearchOption: the keyword typed and the city to search in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

	private String city;
	private String keyword;

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public String getCity() {
		return city;
	}

	public String getKeyword() {
		return keyword;
	}
}
