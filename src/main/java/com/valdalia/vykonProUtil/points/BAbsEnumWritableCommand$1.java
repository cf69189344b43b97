package com.valdalia.vykonProUtil.points;

///////////////////////////////////////////////////////////
// Anonymous Classes
///////////////////////////////////////////////////////////
final class BAbsEnumWritableCommand$1 {
	/**
	 * Holds the command that created it; set once and never reassigned.
	 */
	final BAbsEnumWritableCommand owner;
	BAbsEnumWritableCommand$1(BAbsEnumWritableCommand owner) {
		this.owner = owner;
	}
}
