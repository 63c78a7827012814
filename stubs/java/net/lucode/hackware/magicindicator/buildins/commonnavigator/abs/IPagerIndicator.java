// Stand-in for the MagicIndicator library: the type of a drawn tab indicator; this stand-in draws none.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
