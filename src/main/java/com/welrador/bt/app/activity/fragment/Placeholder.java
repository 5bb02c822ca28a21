/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.welrador.bt.app.activity.fragment;

class Placeholder {
}
