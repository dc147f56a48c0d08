package de.lanvilio.l18n;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Strings from one file, shared by every locale in languages.
 */
public class Translation {
	private List<Locale> languages;
	private Map<String, String> strings = new HashMap<String, String>();

	public Translation(List<Locale> languages) {
		this.languages = languages;
	}

	public List<Locale> getLanguages() {
		return languages;
	}

	/**Retrieves a string
	 * @param identifier The translation-identifier
	 * @return  String if present or null
	 */
	public String getString(String identifier) {
		return strings.get(identifier);
	}

	/**Adds a string
	 * @param identifier String that will be the lookup-identifier
	 * @param value Translation for this identifier
	 */
	public void addString(String identifier, String value) {
		// An existing identifier is overwritten.
		strings.put(identifier, value);
	}
}
