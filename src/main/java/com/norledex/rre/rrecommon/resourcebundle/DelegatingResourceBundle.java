/*
 * Resolves message codes through up to three ResourceBundle delegates, tried in a fixed order: the
 * primary bundle, a parent bundle, then the shared default bundle. Every constructor calls
 * verifyBundles to fill these slots. A lookup uses the first of the first two bundles that reports
 * the code as present. Otherwise it hands the code to the default bundle unchecked.
 */
package com.norledex.rre.rrecommon.resourcebundle;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class DelegatingResourceBundle extends ReloadableResourceBundleMessageSource implements Serializable {

	private static final long serialVersionUID = 1L;

	ResourceBundle bundle = null;
    ResourceBundle parentBundle = null;
    ResourceBundle defaultBundle = null;

	public DelegatingResourceBundle() {
		super();
        verifyBundles(null, null);
	}
    
	public DelegatingResourceBundle(ResourceBundle pBundle) {
		verifyBundles(pBundle, null);
	}

    public DelegatingResourceBundle(ResourceBundle pBundle, ResourceBundle pParentBundle) {
        verifyBundles(pBundle, pParentBundle);
    }

    /**
     * A null pBundle lets the parent take the primary slot, and the same object passed twice
     * leaves the parent slot empty. The default bundle is dropped when it already fills either
     * slot, so it is not asked again as the final fallback.
     */
    private void verifyBundles(ResourceBundle pBundle, ResourceBundle pParentBundle) {
        bundle = (pBundle == null ? pParentBundle : pBundle);
        parentBundle = (pBundle == pParentBundle ? null : pParentBundle);
        defaultBundle = ResourceBundle.getDefaultResourceBundle();
        if (bundle == defaultBundle || parentBundle == defaultBundle) {
            defaultBundle = null;
        }
    }

    /**
     * Presence is judged by ResourceBundle.getResourceExists, which reads only the English map.
     */
    public boolean getResourceExists(String code) {
        if (bundle != null && bundle.getResourceExists(code)) {
            return true;
        }

        if (parentBundle != null && parentBundle.getResourceExists(code)) {
            return true;
        }

        if (defaultBundle != null && defaultBundle.getResourceExists(code)) {
            return true;
        }

        return false;
    }

    @Override
    protected String resolveCodeWithoutArguments(String code, Locale locale) {
        if (bundle != null && bundle.getResourceExists(code)) {
            return bundle.resolveCodeWithoutArguments(code, locale);
        }

        if (parentBundle != null && parentBundle.getResourceExists(code)) {
            return parentBundle.resolveCodeWithoutArguments(code, locale);
        }

        // No existence check here, so for a missing code the default bundle can return its own
        // fallback, such as the code in square brackets, unless the thread asked for null.
        if (defaultBundle != null) {
            return defaultBundle.resolveCodeWithoutArguments(code, locale);
        }

        return null;
    }

    @Override
    protected MessageFormat resolveCode(String code, Locale locale) {
        if (bundle != null && bundle.getResourceExists(code)) {
            return bundle.resolveCode(code, locale);
        }

        if (parentBundle != null && parentBundle.getResourceExists(code)) {
            return parentBundle.resolveCode(code, locale);
        }

        if (defaultBundle != null) {
            return defaultBundle.resolveCode(code, locale);
        }

        return null;
    }

    @Override
    public void clearCache() {
        if (bundle != null) {
            bundle.clearCache();
        }
        if (parentBundle != null) {
            parentBundle.clearCache();
        }
        if (defaultBundle != null) {
            defaultBundle.clearCache();
        }
    }
}
