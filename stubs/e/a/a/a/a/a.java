/*
 * Stand-in for the in-app update library's update mode (MainActivity asks for FLEXIBLE), under
 * the name MainActivity calls.
 */
package e.a.a.a.a;

public enum a {
    FLEXIBLE,
    IMMEDIATE
}
