// Replacement for the image loader's target, handed to the listener; the app reads nothing of it.
package com.b.a.h.b;

public class j<Z> {
}
