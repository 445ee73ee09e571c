/*
 * Contract with one method that switches a drawer on or off.
 */
package kna.smart.application;

interface DrawerLocker {
     void setDrawerEnabled(boolean enabled);
}
