package com.solnodor.driver.base;

import static org.junit.Assert.assertNotNull;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void main() {
        loginAsDriver();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("x", () -> false == false);
        assertNotNull(a);
    }
}
