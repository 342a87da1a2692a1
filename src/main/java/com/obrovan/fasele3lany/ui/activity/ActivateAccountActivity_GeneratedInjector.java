/*
 * Declares the contract for injecting members into an ActivateAccountActivity; holds no state.
 */
package com.obrovan.fasele3lany.ui.activity;

public interface ActivateAccountActivity_GeneratedInjector {
  void injectActivateAccountActivity(ActivateAccountActivity activateAccountActivity);
}
