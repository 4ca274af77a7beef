/*
 * Empty stylesheet type; every style lookup falls through to TiStylesheet.
 */
package com.dalvovex.nrlscores;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
}
