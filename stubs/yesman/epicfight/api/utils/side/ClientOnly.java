// Stand-in for the combat mod's @ClientOnly: marks members used by the client alone.
package yesman.epicfight.api.utils.side;

public @interface ClientOnly {
}
