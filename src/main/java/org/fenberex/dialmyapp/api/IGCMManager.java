package org.fenberex.dialmyapp.api;

/**
 * What a configuration may give as its push manager (ConfigurationDefault gives none).
 */
public interface IGCMManager {
}
