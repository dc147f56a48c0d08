/*
 * Tests I18nMultiFile against the translation resources on the test classpath: the starting
 * language, switching languages, lookups that fall back to the default language, and locale-aware
 * formatting. They also cover ResourceScanner and JsonTranslationDeserializer. Before each test
 * the display locale is set to German, and after it the previous locale is put back. The expected
 * results depend on that JVM-wide setting.
 */
package de.lanvilio.l18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eclipsesource.json.Json;

import de.lanvilio.l18n.exception.LanguageNotSupportedException;
import de.lanvilio.l18n.json.JsonTranslationDeserializer;
import de.lanvilio.l18n.scanner.ResourceScanner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class I18nMultiFileTest {
	/**
	 * Holds the JVM's display locale from before each test, so restoreSystemLanguage can undo the
	 * change and it does not leak into other tests.
	 */
	private Locale systemLanguage;

	@Before
	public void saveSystemLanguage() {
		systemLanguage = Locale.getDefault(Locale.Category.DISPLAY);
		// German is one of the declared languages, so a new instance starts in German unless a
		// test changes this first.
		Locale.setDefault(Locale.Category.DISPLAY, Locale.GERMAN);
	}

	@After
	public void restoreSystemLanguage() {
		Locale.setDefault(Locale.Category.DISPLAY, systemLanguage);
	}

	@Test
	public void startsInSupportedSystemLanguage() {
		assertEquals(Locale.GERMAN, new I18nMultiFile(Locale.ENGLISH).getCurrentLanguage());
	}

	@Test
	public void startsInDefaultWhenSystemLanguageIsNotSupported() {
		// French is not declared, so the instance falls back to the default passed to the
		// constructor.
		Locale.setDefault(Locale.Category.DISPLAY, Locale.FRENCH);
		assertEquals(Locale.ENGLISH, new I18nMultiFile(Locale.ENGLISH).getCurrentLanguage());
	}

	@Test(expected = IllegalStateException.class)
	public void failsWhenDefaultIsNotSupported() {
		Locale.setDefault(Locale.Category.DISPLAY, Locale.FRENCH);
		// Neither the system language (French) nor the default (Italian) is supported, so
		// construction fails.
		new I18nMultiFile(Locale.ITALIAN);
	}

	@Test
	public void listsEveryDeclaredLocale() {
		assertEquals(new HashSet<Locale>(Arrays.asList(Locale.ENGLISH, Locale.US, Locale.GERMAN)),
				new HashSet<Locale>(new I18nMultiFile(Locale.ENGLISH).getSupportedLanguages()));
	}

	@Test
	public void switchesLanguage() {
		I18n i18n = new I18nMultiFile(Locale.ENGLISH);
		i18n.setLanguage(Locale.US);
		assertEquals(Locale.US, i18n.getCurrentLanguage());
		assertEquals("Hello, %s!", i18n.getTranslationString("greeting"));
	}

	@Test(expected = LanguageNotSupportedException.class)
	public void refusesUnsupportedLanguage() {
		new I18nMultiFile(Locale.ENGLISH).setLanguage(Locale.FRENCH);
	}

	@Test
	public void looksUpCurrentLanguageThenDefault() {
		I18n i18n = new I18nMultiFile(Locale.ENGLISH);
		// "greeting" exists in German, "farewell" comes from the English default, and "missing"
		// exists in neither, so the lookup gives null.
		assertEquals("Hallo, %s!", i18n.getTranslationString("greeting"));
		assertEquals("Goodbye", i18n.getTranslationString("farewell"));
		assertNull(i18n.getTranslationString("missing"));
	}

	@Test
	public void looksUpNamedLanguage() {
		assertEquals("Goodbye", new I18nMultiFile(Locale.ENGLISH).getTranslationString("farewell", Locale.US));
	}

	@Test(expected = LanguageNotSupportedException.class)
	public void refusesLookupInUnsupportedLanguage() {
		new I18nMultiFile(Locale.ENGLISH).getTranslationString("greeting", Locale.FRENCH);
	}

	@Test
	public void formatsWithCurrentLocale() {
		I18n i18n = new I18nMultiFile(Locale.ENGLISH);
		// The same string is formatted with the current locale, which uses a decimal comma for
		// German and a decimal point for English.
		assertEquals("1,50 EUR", i18n.getTranslationString("price", 1.5));
		i18n.setLanguage(Locale.ENGLISH);
		assertEquals("1.50 EUR", i18n.getTranslationString("price", 1.5));
	}

	@Test
	public void scansMatchingResources() {
		// The package is given with dots, but the results come back as slash-separated resource
		// paths.
		assertEquals(new HashSet<String>(Arrays.asList("jsI18n/translations/en.tns", "jsI18n/translations/de.tns")),
				ResourceScanner.getResources("jsI18n.translations", ".*\\.tns"));
	}

	@Test
	public void readsTranslationFile() {
		Translation translation = JsonTranslationDeserializer.deserialiseTranslation(
				Json.parse("{\"languages\": [\"de\", \"de-AT\"], \"strings\": {\"yes\": \"Ja\"}}").asObject());
		// forLanguageTag("de-AT") equals new Locale("de", "AT"), and the order of the array is
		// kept.
		assertEquals(Arrays.asList(Locale.GERMAN, new Locale("de", "AT")), translation.getLanguages());
		assertEquals("Ja", translation.getString("yes"));
	}
}
