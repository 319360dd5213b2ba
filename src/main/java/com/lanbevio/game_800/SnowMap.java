/*
 * Loads, draws and collision-tests a tile map built from two equal-sized grids of shorts, one of
 * tile indices and one of collision codes, read from a binary level file. LoadMapData fills the
 * grids and the shared dimension fields, and LoadMapImg picks the tile sheet and background for a
 * level number. DrawMap then paints background plus tiles at the pixel origin MapX/MapY, which
 * MoveMap and the setters shift. The collision queries read MapCollData either by cell index or by
 * pixel corner, so they depend on that same origin and tile size.
 */
package com.lanbevio.game_800;

public class SnowMap {
    /**
     * Pixel position of the grid's top-left cell; both drawing and the pixel-based collision test
     * measure from here.
     */
    int MapX,MapY;
    /**
     * Grid size in cells, overwritten by every LoadMapData call whichever Type it loads, so both
     * grid pairs are read with the sizes of the last file loaded.
     */
    int MapRow, MapColumn;
    int SingleMapWitdh, SingleMapHeight;
    int MapChangY;
    Image MapImg = null;
    Image BgImg = null;
    short MapData[][],MapData2[][];
    short MapCollData[][], MapCollData2[][];
    Image MapImg2 = null;
    Image BgImg2 = null;
    SnowCanvas SC ;
    public SnowMap(SnowCanvas S)
    {
        SC = S;
    }
    Image []RaniImg = null;
    Image MonBoss= null;
    /**
     * Sway offset stepped between -2 and 2 by DrawRani; flag true means it is counting down.
     */
    int Count = -2;
    boolean flag= false;
    int RaniType = 0;
    int HelpTime = 0;
    /**
     * Boss image top edge; starts off screen and moves down one pixel per step until it reaches
     * 10.
     */
    int MonBossY = -72;

    public void DrawChangMap() {
        // Draws the transition image shifted left by SC.changTime pixels, at the same origin
        // DrawMap uses for the background.
        K_Tools.DrawImg(SC.UIImg[7], MapX - SC.changTime, MapY + 16, 20, 255);
    }

    public void DrawMap() {
        // The background is always drawn 16 pixels below MapY, before the tiles, so tiles overlay
        // it.
        boolean IsHide = false;
        if (SnowCanvas.GameLevel == 50) {
            if (SC.GameFrame <= 182) {
                K_Tools.DrawImg(BgImg, MapX, MapY + 16, 20, 255);
                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
            } else {
                K_Tools.DrawImg(BgImg, MapX, MapY + 16, 20, 255);
                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
                // In level 50 after frame 182 the boss creeps down one pixel only on frames where
                // swFrame is a multiple of 100, stopping once MonBossY reaches 10.
                if (K_Tools.swFrame % 100 == 0) {
                    if (MonBossY < 10) {
                        MonBossY++;
                    }
                }
                K_Tools.DrawImg(MonBoss, 0, MonBossY, 20, 255);
            }
        } else {
            if (SnowCanvas.GameLevel != 0 && SnowCanvas.GameLevel % 10 == 0) {
                // For nonzero multiples of 10 IsHide is true after frame 222, and from frame 177
                // on it blinks in 4-frame runs; frame 180 gives 180/4 = 45, odd, so true, while
                // frame 184 gives 46, so false.
                if (SC.GameFrame > 222 || (SC.GameFrame > 176 &&
                        (SC.GameFrame / 4) % 2 == 1)) {

                    IsHide = true;
                }
            } else {
                if (SC.SManage.isHideTrue) {
                    IsHide = true;
                }
            }
            if (IsHide) {
                K_Tools.DrawImg(BgImg, MapX, MapY + 16, 20, 255);
                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
            } else {
                K_Tools.DrawImg(BgImg, MapX, MapY + 16, 20, 255);
                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
            }
        }
    }

    public void DrawRani(){

        if(RaniImg!=null)
        {
            // Count moves one step on every fourth frame unless paused: up from -2 to 2, held one
            // tick at 2 while flag flips, then down to -2, so it traces -2,-1,0,1,2,2,1,0,-1,-2,-1
            // and so on.
            if(SC.GameFrame % 4 ==0)
            {
                if(Count>-2&&flag)
                {
                    if(!SC.Pause)
                    {
                        Count--;
                    }

                }
                else if (Count==-2)
                {
                    flag = false;
                }
                if(Count<2&&!flag)
                {
                    if(!SC.Pause)
                    {
                        Count++;
                    }
                }
                else if(Count==2)
                {
                    flag = true;
                }
            }
            if(SC.DeathTime>0)
            {
                // Horizontal centre is GameWidth divided by GlobalClass_800.cs and halved; each
                // image is offset from it and its y is 75 minus its own height.
                K_Tools.DrawImg(RaniImg[2],K_Tools.GameWidth/GlobalClass_800.cs/2-60+Count,-RaniImg[2].getHeight()+75,17,255);
                K_Tools.DrawImg(RaniImg[0],K_Tools.GameWidth/GlobalClass_800.cs/2+60+Count,-RaniImg[0].getHeight()+75,17,255);
                K_Tools.DrawImg(RaniImg[4],K_Tools.GameWidth/GlobalClass_800.cs/2+Count,-RaniImg[4].getHeight()+75,17,255);

            }
            else
            {
                if(SC.GameFrame<257)
                {
                    // Before frame 257 these two images descend one pixel per frame; at frame 256
                    // y is 74 minus the height, so the next frame's resting pose at 75 minus the
                    // height follows without a jump.
                    K_Tools.DrawImg(RaniImg[1],K_Tools.GameWidth/GlobalClass_800.cs/2-62,-RaniImg[1].getHeight()+SC.GameFrame-182,17,255);
                    K_Tools.DrawImg(RaniImg[3],K_Tools.GameWidth/GlobalClass_800.cs/2+58,-RaniImg[3].getHeight()+SC.GameFrame-182,17,255);

                }
                else
                {
                    // Every 70th frame, unless paused, a new pose and a new HelpTime are drawn at
                    // random; the alternative pose shows while the countdown is still at or above
                    // zero.
                    if(SC.GameFrame%70==0)
                    {
                        if(!SC.Pause)
                        {
                            RaniType = K_Tools.Rand(2);
                            HelpTime = K_Tools.RandExC(5,20);
                        }

                    }
                    HelpTime--;
                    if(HelpTime>=0)
                    {
                        switch(RaniType)
                        {
                            case 0:
                                K_Tools.DrawImg(RaniImg[0],K_Tools.GameWidth/GlobalClass_800.cs/2-60+Count,-RaniImg[2].getHeight()+75,17,255);
                                K_Tools.DrawImg(RaniImg[5],K_Tools.GameWidth/GlobalClass_800.cs/2-100+Count,-RaniImg[4].getHeight()+65,17,255);
                                K_Tools.DrawImg(RaniImg[3],K_Tools.GameWidth/GlobalClass_800.cs/2+60+Count,-RaniImg[3].getHeight()+75,17,255);

                                break;
                            case 1:
                                K_Tools.DrawImg(RaniImg[2],K_Tools.GameWidth/GlobalClass_800.cs/2+60+Count,-RaniImg[3].getHeight()+75,17,255);
                                K_Tools.DrawImg(RaniImg[5],K_Tools.GameWidth/GlobalClass_800.cs/2+100+Count,-RaniImg[5].getHeight()+65,17,255);
                                K_Tools.DrawImg(RaniImg[1],K_Tools.GameWidth/GlobalClass_800.cs/2-60+Count,-RaniImg[1].getHeight()+75,17,255);
                                break;
                        }
                    }
                    else{
                        K_Tools.DrawImg(RaniImg[1],K_Tools.GameWidth/GlobalClass_800.cs/2-60+Count,-RaniImg[1].getHeight()+75,17,255);
                        K_Tools.DrawImg(RaniImg[3],K_Tools.GameWidth/GlobalClass_800.cs/2+60+Count,-RaniImg[3].getHeight()+75,17,255);

                    }
                }
            }
        }
    }

    /**
     * Returns the collision code at column x, row y, or a negative code naming the violated bound:
     * -1 left, -2 top, -3 right, -4 bottom. Width is taken from row 0, so the grid must be
     * rectangular and non-empty.
     */
    public int GetMapCollData(int x, int y) {
        if (x < 0) {
            return -1;
        }
        if (y < 0) {
            return -2;
        }
        if (x >= MapCollData[0].length) {
            return -3;
        }
        if (y >= MapCollData.length) {
            return -4;
        }
        int CollData = MapCollData[y][x];
        return CollData;
    }

    /**
     * Tests the four corners of the pixel rectangle from (x,y) to (x+w,y+h), both ends inclusive;
     * corners off the map are skipped, not treated as hits. CodeType 0 reports any nonzero cell;
     * CodeType 1 lets a corner pass through code 4 in the right half of a cell and code 5 in the
     * left half. With 16-pixel tiles and MapX 0, a corner at x 41 in a code-4 cell at column 2
     * skips it (41 > 32 + 8), while x 40 counts as a hit. Any other CodeType returns false.
     */
    public boolean GetMapCollData(int x, int y, int w, int h, int CodeType) {
        int a[] = {x, x + w, x, x + w};
        int b[] = {y, y, y + h, y + h};
        for (int i = 0; i < a.length; i++) {
            if (a[i] < MapX + 0) {
                continue;
            }
            if (b[i] < MapY + 0) {
                continue;
            }
            if (a[i] >= MapX + SingleMapWitdh * MapColumn) {
                continue;
            }
            if (b[i] >= MapY + SingleMapHeight * MapRow) {
                continue;
            }

            int X = (a[i] - MapX) / SingleMapWitdh;
            int Y = (b[i] - MapY) / SingleMapHeight;
            int CollData = MapCollData[Y][X];
            switch (CodeType) {
                case 0:
                    if (CollData != 0) {
                        return true;
                    }
                    break;
                case 1:
                    if ((CollData) != 0) {

                        if (CollData == 4 && (a[i] - MapX) > X * SingleMapWitdh + SingleMapWitdh / 2) {
                            continue;
                        }

                        if (CollData == 5 && (a[i] - MapX) < X * SingleMapWitdh + SingleMapWitdh / 2) {
                            continue;
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Same bounds checks and return codes as the two-argument GetMapCollData.
     */
    public int GetMapCollDataLsy(int x, int y) {
        if (x < 0) {
            return -1;
        }
        if (y < 0) {
            return -2;
        }
        if (x >= MapCollData[0].length) {
            return -3;
        }
        if (y >= MapCollData.length) {
            return -4;
        }
        int CollData = MapCollData[y][x];
        return CollData;
    }

    public int LoadMapData(int Map, int Type) {
        try {
            // File layout: tile width, tile height, rows, columns and one skipped byte, then
            // rows*columns shorts of tile indices row by row, then the same count of collision
            // codes.
            byte[] SnowMapData = Graphics.loadBinary("hdpi/DataMap/" + Map + ".kad");

            int[] iMap = {0};

            SingleMapWitdh = FILE.readByte(SnowMapData, iMap);
            SingleMapHeight = FILE.readByte(SnowMapData, iMap);
            MapRow = FILE.readByte(SnowMapData, iMap);
            MapColumn = FILE.readByte(SnowMapData, iMap);
            FILE.readByte(SnowMapData, iMap);
            short[][] MapData = new short[MapRow][MapColumn];
            short[][] MapCollData = new short[MapRow][MapColumn];

            for (int i = 0; i < MapRow; i++) {
                for (int j = 0; j < MapColumn; j++) {
                    MapData[i][j] = FILE.readShort(SnowMapData, iMap);
                }
            }

            for (int i = 0; i < MapRow; i++) {
                for (int j = 0; j < MapColumn; j++) {
                    MapCollData[i][j] = FILE.readShort(SnowMapData, iMap);
                }
            }

            // Type 0 fills the primary grids, Type 1 the secondary ones; any other Type parses the
            // file but keeps nothing except the updated dimension fields.
            if (Type == 0) {
                if (this.MapData != null) {
                    this.MapData = null;
                }

                if (this.MapCollData != null) {
                    this.MapCollData = null;
                }
                this.MapData = new short[MapRow][MapColumn];
                this.MapCollData = new short[MapRow][MapColumn];


                // Copying a short[][] with arraycopy copies row references, so the freshly
                // allocated rows are replaced by the parsed rows.
                System.arraycopy(MapData, 0, this.MapData, 0, MapRow);
                System.arraycopy(MapCollData, 0, this.MapCollData, 0, MapRow);

            } else if (Type == 1) {
                if (this.MapData2 != null) {
                    this.MapData2 = null;
                }

                if (this.MapCollData2 != null) {
                    this.MapCollData2 = null;
                }
                this.MapData2 = new short[MapRow][MapColumn];
                this.MapCollData2 = new short[MapRow][MapColumn];


                System.arraycopy(MapData, 0, this.MapData2, 0, MapRow);
                System.arraycopy(MapCollData, 0, this.MapCollData2, 0, MapRow);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    public void LoadMapImg(int map) {
        // Level 50 loads 15 numbered frames for DrawRani, the boss image and a dedicated tile
        // sheet.
        if (map == 50) {
            RaniImg = new Image[15];
            for(int i =0;i<RaniImg.length;i++)
            {
                RaniImg[i] = K_Tools.LoadImg("Rani/"+i);
            }
            MonBoss = K_Tools.LoadImg("FloorBoss/FloorBoss5_3");
            MapImg = K_Tools.LoadImg("DataMap/" + 5 + "_boss");
            BgImg = K_Tools.LoadImg("DataMap/" + map + "bg");

        } else {
            // Sheet number is (map - 1) / 10 + 1, with a suffix for some levels: map 5 gives 4 /
            // 10 + 1 = 1, loading "DataMap/1_2"; map 8 loads "1_3"; map 23 gives 3 and loads
            // "DataMap/3".
            if (map < 4) {
                MapImg = K_Tools.LoadImg("DataMap/" + ((map - 1) / 10 + 1));
            } else if (map < 7) {
                MapImg = K_Tools.LoadImg("DataMap/" + ((map - 1) / 10 + 1) + "_2");
            } else if (map < 10) {
                MapImg = K_Tools.LoadImg("DataMap/" + ((map - 1) / 10 + 1) + "_3");
            } else {
                MapImg = K_Tools.LoadImg("DataMap/" + ((map - 1) / 10 + 1));
            }
            BgImg = K_Tools.LoadImg("DataMap/" + map + "bg");
        }
    }

    /**
     * Tile value 0 is empty; value v selects sheet tile v - 1 counted row by row. With a 128-pixel
     * sheet and 16-pixel tiles there are 8 per row, so v = 10 gives column 1, row 1. Each cell is
     * clipped to its own rectangle and the whole sheet is drawn shifted so that only the chosen
     * tile shows; the clip is then reset to the full screen.
     */
    public void MapDataToBuff(Graphics g, int MapX, int MapY, short MD[][], Image MI) {
        for (int i = 0; i < MapRow; i++) {
            for (int j = 0; j < MapColumn; j++) {
                if (MD[i][j] == 0) {
                    continue;
                }

                int m = (MD[i][j] - 1) % (MI.getWidth() / SingleMapWitdh);
                int n = (MD[i][j] - 1) / (MI.getWidth() / SingleMapWitdh);
                g.setClip(SingleMapWitdh * j + MapX, SingleMapHeight * i + MapY, SingleMapWitdh, SingleMapHeight);

                g.drawImage(MI, SingleMapWitdh * j + MapX - m * SingleMapWitdh, SingleMapHeight * i + MapY - n * SingleMapHeight, 20);
                g.setClip(0, 0, K_Tools.FullWidth, K_Tools.FullHeight);
            }
        }
    }

    public void MoveMap(int dX, int dY) {
        // Shifting the origin moves both the drawn map and the area the pixel collision test maps
        // onto.
        MapX += dX;
        MapY += dY;

    }

    public void SetMapX(int mapX) {
        MapX = mapX;
    }

    public void SetMapY(int mapY) {
        MapY = mapY;
    }
}
