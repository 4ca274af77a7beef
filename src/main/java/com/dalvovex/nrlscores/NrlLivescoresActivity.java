package com.dalvovex.nrlscores;

import org.appcelerator.titanium.TiRootActivity;

// Everything is handled by TiRootActivity
public class NrlLivescoresActivity extends TiRootActivity
{
}
