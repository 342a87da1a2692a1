/*
 * Declares one method for injecting members into a SpecialMemberShip instance.
 */
package com.obrovan.fasele3lany.ui.fragment;

public interface SpecialMemberShip_GeneratedInjector {
  void injectSpecialMemberShip(SpecialMemberShip specialMemberShip);
}
