// Stand-in for the engine's vertex-buffer-object manager: passed to sprites, holds nothing.
package d.a.e.h;

public class d_2 {
}
