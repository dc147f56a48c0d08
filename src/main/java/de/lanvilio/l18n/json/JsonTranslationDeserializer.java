package de.lanvilio.l18n.json;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import de.lanvilio.l18n.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a {@link Translation} from the JSON of a translation-file
 *
 */
public final class JsonTranslationDeserializer {
	/**Creates a translation from a JSON-object with the members "languages" and "strings"
	 * @param json Object holding the language-tags and the strings of one file
	 * @return Translation shared by all listed languages
	 */
	public static Translation deserialiseTranslation(final JsonObject json) {
		List<Locale> languages = new ArrayList<Locale>();
		for (JsonValue tag : json.get("languages").asArray()) {
			languages.add(Locale.forLanguageTag(tag.asString()));
		}

		Translation translation = new Translation(languages);
		for (JsonObject.Member member : json.get("strings").asObject()) {
			translation.addString(member.getName(), member.getValue().asString());
		}
		return translation;
	}
}
