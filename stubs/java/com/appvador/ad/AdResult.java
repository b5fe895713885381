// Stand-in for the AppVador SDK's callback result.
package com.appvador.ad;

public class AdResult {
}
