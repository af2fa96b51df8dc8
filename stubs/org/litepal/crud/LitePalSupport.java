// Stand-in for LitePal's LitePalSupport: the base class of table models (nothing more is called).
package org.litepal.crud;

/**
 * Empty here; LitePal's class carries save, delete and update methods.
 */
public class LitePalSupport {
}
