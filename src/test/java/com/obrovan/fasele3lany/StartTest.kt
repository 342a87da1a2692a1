/*
 * Checks that starting the app with a remembered user lands on the fragment_main destination.
 */
package com.obrovan.fasele3lany

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun rememberedActivatedUserStartsOnHome() {
        rememberedUser()
        assertEquals(R.id.fragment_main, startApp().get().navController.currentDestination?.id)
    }
}
