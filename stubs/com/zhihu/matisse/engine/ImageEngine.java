// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine): the type of the app's image loader
// for the picker grid (Glide4Engine). The system picker used here draws its own thumbnails, so
// nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
