/*
 * Subclasses FileProvider unchanged, giving the app its own named provider class.
 */
package com.zalnenor.smartmansions.android.business.domain.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
