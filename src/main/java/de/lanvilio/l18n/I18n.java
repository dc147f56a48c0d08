package de.lanvilio.l18n;

import de.lanvilio.l18n.exception.LanguageNotSupportedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base for locale lookups; subclasses fill the supported-language map and load translations on
 * demand.
 */
public abstract class I18n {
	private Locale defaultLanguage;
	private Locale currentLanguage;

	private Map<Locale, String> supportedLanguages = new HashMap<Locale, String>();
	private Map<Locale, Translation> translations = new HashMap<Locale, Translation>();

	/**Creates a {@link I18n}-instance with the given Locale as default
	 * @param defaultLanguage language to set as default
	 */
	public I18n(Locale defaultLanguage) {
		// Must run before selectLanguage, which accepts only locales already in the supported map.
		loadLanguages();

		this.defaultLanguage = defaultLanguage;
		selectLanguage();
	}

	private static Locale getSystemLanguage() {
		return Locale.getDefault(Locale.Category.DISPLAY);
	}

	/**
	 * Tries the system display locale, then the default; construction fails if neither is
	 * supported. Matching uses Locale equality, so de_DE does not match de.
	 */
	private void selectLanguage() throws IllegalStateException {
		try {
			setLanguage(getSystemLanguage());
		} catch (LanguageNotSupportedException e) {
			try {
				setLanguage(defaultLanguage);
			} catch (LanguageNotSupportedException e1) {
				throw new IllegalStateException("Default-language not supported (" + e1.getMessage() + ")");
			}
		}
	}

	/**Sets the current language
	 * @param language language to set
	 * @throws LanguageNotSupportedException Is thrown when the specified language is not supported
	 */
	public void setLanguage(Locale language) throws LanguageNotSupportedException {
		if (getSupportedLanguages().contains(language)) {
			currentLanguage = language;
		} else {
			throw new LanguageNotSupportedException(language + " not supported");
		}
	}

	public Locale getDefaultLanguage() {
		return defaultLanguage;
	}

	public Locale getCurrentLanguage() {
		return currentLanguage;
	}

	/**Requests a translation-string for the specific identifier, falling back to the default language
	 * @param identifier String to search for
	 * @return Translation or null
	 */
	public String getTranslationString(String identifier) {
		// Null for the current language falls back to the default; null results when both lack the
		// identifier.
		if (getTranslationString(identifier, currentLanguage) == null) {
			return getTranslationString(identifier, defaultLanguage);
		} else {
			return getTranslationString(identifier, currentLanguage);
		}
	}

	/**Returns a translation-string for the specified language and identifier
	 * @param identifier String to search for
	 * @param language Language to search in
	 * @return Translation or null
	 * @throws LanguageNotSupportedException (Unchecked)
	 */
	public String getTranslationString(String identifier, Locale language) throws LanguageNotSupportedException {
		// Ensures the translations map holds an entry for language before get is dereferenced.
		checkIfLanguageIsLoaded(language);
		return getTranslations().get(language).getString(identifier);
	}

	/**Requests a translation-string for the specific identifier and formats it with the given arguments
	 * @param identifier String to search for
	 * @param args Arguments for the format specifiers of the translation
	 * @return Formatted translation
	 */
	public String getTranslationString(String identifier, Object... args) {
		// Formats with the current locale, so "%.2f" with 1.5 gives "1,50" under German.
		return String.format(currentLanguage, getTranslationString(identifier), args);
	}

	/**Checks if the language is already loaded and if not loads it
	 * @param language Language to check
	 */
	protected abstract void checkIfLanguageIsLoaded(Locale language);

	/**
	 * Loads the initial translation-containers and recreates the language-map
	 */
	protected abstract void loadLanguages();

	protected void setTranslations(Map<Locale, Translation> translations) {
		this.translations = translations;
	}

	protected void setSupportedLanguages(Map<Locale, String> supportedLanguages) {
		this.supportedLanguages = supportedLanguages;
	}

	protected Map<Locale, String> getLanguages() {
		return supportedLanguages;
	}

	/**Retrieves the list of supported languages
	 * @return List of languages
	 */
	public List<Locale> getSupportedLanguages() {
		// Snapshot copy in HashMap order, which is unspecified.
		return Collections.unmodifiableList(new ArrayList<Locale>(supportedLanguages.keySet()));
	}

	protected void addSupportedLanguages(Locale locale, String path) {
		// A later path for the same locale replaces the earlier one.
		supportedLanguages.put(locale, path);
	}

	protected Map<Locale, Translation> getTranslations() {
		return translations;
	}
}
