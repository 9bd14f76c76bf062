/*
 * Empty package-private class with no members or behavior.
 */
package nostalgia.appgbc;

class GbcReserved {
}
