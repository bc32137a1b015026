package unnamed;

/**
 * A cached menu record; MenuBuilder keeps a field of this type and nothing fills it in this version.
 */
final class MenuList {
}
