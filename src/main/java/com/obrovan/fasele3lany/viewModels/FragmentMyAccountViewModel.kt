package com.obrovan.fasele3lany.viewModels

/**
 * FragmentMyAccount reads the user from FaselE3lanyApp and sends no request. It is not a Hilt entry
 * point, so this is built by the default factory and takes no arguments.
 */
class FragmentMyAccountViewModel : BaseViewModel()
