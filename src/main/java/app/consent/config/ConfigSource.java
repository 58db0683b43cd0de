package app.consent.config;

/**
 * Configuration handed to CollectionPrefs; it carries nothing that CollectionPrefs reads.
 */
public class ConfigSource {
}
