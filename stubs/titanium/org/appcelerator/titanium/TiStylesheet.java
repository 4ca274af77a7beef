package org.appcelerator.titanium;

/**
 * Stand-in for Titanium's runtime: the base of ApplicationStylesheet. Nothing looks a style up.
 */
public class TiStylesheet
{
}
