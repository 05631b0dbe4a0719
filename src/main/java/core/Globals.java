package core;

/**
 * The shared constants and utility methods of selvelix.Globals, under the name the core and
 * dialog classes use.
 */
public class Globals extends selvelix.Globals {
}
