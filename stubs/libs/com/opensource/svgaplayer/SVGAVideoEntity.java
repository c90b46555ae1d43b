// Stand-in for the unserved SVGAPlayer library: a parsed animation. This one holds no frames:
// nothing is decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
