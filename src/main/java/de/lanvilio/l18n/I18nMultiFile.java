/*
 * Finds .tns JSON translation files under jsI18n.translations, maps each locale a file declares to
 * its resource path, and parses that file again whenever a lookup checks the locale. The
 * superclass constructor runs loadLanguages before choosing a language, so the map is ready for
 * setLanguage.
 */
package de.lanvilio.l18n;

import com.eclipsesource.json.Json;

import de.lanvilio.l18n.exception.LanguageNotSupportedException;
import de.lanvilio.l18n.json.JsonTranslationDeserializer;
import de.lanvilio.l18n.scanner.ResourceScanner;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Set;

/**
 * Loads translations from multiple files
 *
 */
public class I18nMultiFile extends I18n {
	public I18nMultiFile(final Locale defaultLanguage) {
		super(defaultLanguage);
	}

	@Override
	protected void checkIfLanguageIsLoaded(final Locale language) {
		if (getSupportedLanguages().contains(language)) {
			// Parses the file again and replaces the stored Translation on every call, not only
			// the first.
			getTranslations().put(language, loadLanguageFromMultiFile(getLanguages().get(language)));
		} else {
			throw new LanguageNotSupportedException("Language " + language.getDisplayName() + " is not supported");
		}
	}

	private static Translation loadLanguageFromMultiFile(final String filePath) {
		// A leading slash makes getResourceAsStream resolve from the classpath root, not this
		// class's package.
		InputStream is = I18n.class.getResourceAsStream("/" + filePath);
		try (InputStreamReader reader = new InputStreamReader(is, Charset.forName("UTF-8"))) {
			return JsonTranslationDeserializer.deserialiseTranslation(Json.parse(reader).asObject());
		} catch (IOException e) {
			throw new IllegalStateException("Error while loading '" + filePath + "'! (" + e.toString() + ")");
		}
	}

	@Override
	protected void loadLanguages() {
		Set<String> filelist = ResourceScanner.getResources("jsI18n.translations", ".*\\.tns");

		for (String filePath : filelist) {
			Translation translation = loadLanguageFromMultiFile(filePath);

			for (Locale locale : translation.getLanguages()) {
				addSupportedLanguages(locale, filePath);
			}
		}

	}

}
