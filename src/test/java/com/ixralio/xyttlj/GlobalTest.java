/*
 * Checks how Global.saveResIP splits a comma-separated address into the resource base, the
 * repository part and the two speed values.
 */
package com.ixralio.xyttlj;

import static org.junit.Assert.assertEquals;

import com.ixralio.xyttlj.utils.WebHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void saveResIpReadsOneTwoAndFourPartAddresses() {
        // With one part, a slash is appended and the repository part is empty.
        Global.saveResIP("https://cdn.portal.example/game");
        assertEquals("https://cdn.portal.example/game/", Global.getResIP());
        assertEquals("", Global.getResRep());

        // a second part shorter than two characters counts as none
        Global.saveResIP("https://cdn.portal.example/game/,x");
        assertEquals("https://cdn.portal.example/game/", Global.getResIP());
        assertEquals("", Global.getResRep());

        // With two parts, the second is appended to the first to make the base, and it is also
        // kept, with a trailing slash, as the repository part.
        Global.saveResIP("https://cdn.portal.example/,game");
        assertEquals("https://cdn.portal.example/game/", Global.getResIP());
        assertEquals("game/", Global.getResRep());

        // With four parts, the third and fourth become WebHelp's request and response speeds.
        Global.saveResIP("https://cdn.portal.example/,v2/,30,45");
        assertEquals("https://cdn.portal.example/v2/", Global.getResIP());
        assertEquals("v2/", Global.getResRep());
        assertEquals(30, WebHelp.REQUEST_SPEED);
        assertEquals(45, WebHelp.RESPONSE_SPEED);
    }
}
