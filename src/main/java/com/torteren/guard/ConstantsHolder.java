/*
 * Holds no members, and being final it cannot be subclassed.
 */
package com.torteren.guard;

public final class ConstantsHolder {

}
