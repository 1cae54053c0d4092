// Stand-in for the Google Maps add-on's Overlay, which no registry serves here. RotaAsyncTask only
// names it as its result type, so the class is empty.
package com.google.android.maps;

public abstract class Overlay {
}
