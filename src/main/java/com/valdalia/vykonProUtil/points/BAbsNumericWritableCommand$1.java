package com.valdalia.vykonProUtil.points;

///////////////////////////////////////////////////////////
// Anonymous Classes
///////////////////////////////////////////////////////////
final class BAbsNumericWritableCommand$1 {
	/**
	 * Holds the command that created it; set once and never reassigned.
	 */
	final BAbsNumericWritableCommand owner;
	BAbsNumericWritableCommand$1(BAbsNumericWritableCommand owner) {
		this.owner = owner;
	}
}
