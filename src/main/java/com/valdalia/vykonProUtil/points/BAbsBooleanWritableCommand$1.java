package com.valdalia.vykonProUtil.points;

/**
 * Holds only a reference to its owning command, with no other state or behavior.
 */
final class BAbsBooleanWritableCommand$1
{
  final BAbsBooleanWritableCommand    owner;

  BAbsBooleanWritableCommand$1(BAbsBooleanWritableCommand instance)
  {
    owner = instance;
  }
}
