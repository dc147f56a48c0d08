/*
 * Unchecked error for locales missing from the supported set; throws need no declaration.
 */
package de.lanvilio.l18n.exception;

public class LanguageNotSupportedException extends RuntimeException {
	private static final long serialVersionUID = -5251455547583258827L;

	public LanguageNotSupportedException(String message) {
		super(message);
	}
}
