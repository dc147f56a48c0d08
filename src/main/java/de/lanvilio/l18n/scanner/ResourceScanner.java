/*
 * Lists classpath resource names under a package prefix that match a regular expression, using the
 * Reflections resource scanner; each call builds a fresh scan.
 */
package de.lanvilio.l18n.scanner;

import java.util.Set;
import java.util.regex.Pattern;

import org.reflections.Reflections;
import org.reflections.scanners.ResourcesScanner;

/**
 * Searches and returns resources from the classpath
 *
 */
public final class ResourceScanner {
	public static Set<String> getResources(final String packageName, final String pattern){
		return new Reflections(packageName, new ResourcesScanner()).getResources(Pattern.compile(pattern));
	}
}
