/*
 * Holds per-player page-hunt state on the server: how many pages this player took and a copy of
 * each, visited biome positions, and a static timer. RestorePages undoes the player's collection
 * by lowering the level's shared page count and putting each remembered page back, then calls
 * SlendermanEggUsed(false) once that count reaches zero. The save and load methods pair up by tag
 * key, so CollectedPages, pagesPersonallyCollected and EnteredBiomes survive through whatever
 * compound tag the caller passes in.
 */
package com.renrolor.slendermod.player;

import com.renrolor.slendermod.block.PageBlock;
import com.renrolor.slendermod.block.entity.PageBlockEntity;
import com.renrolor.slendermod.custom.CountUpTimer;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.ClientChangeJumpscareStaticPacket;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerData
{
    /**
     * RestorePages subtracts this from the level's page count and then zeroes it; it is persisted
     * under "pages-collected".
     */
    public int pagesPersonallyCollected;
    /**
     * Each entry keeps the position and block state needed to put a taken page back, and only
     * those two values are saved and loaded.
     */
    public List<PageBlockEntity> CollectedPages = new ArrayList<>();

    /**
     * Persisted as packed longs under "visited-biomes"; nothing here checks for or removes
     * duplicates.
     */
    public List<BlockPos> EnteredBiomes = new ArrayList<>();

    public boolean seeingSlenderman;

    public CountUpTimer randomStaticTimer = new CountUpTimer(5);

    public boolean canPlayPrologueMusic = false;

    public UUID customCamera;

    /**
     * Only the one-argument constructor sets this; RestorePages uses it to send the "already page
     * there" message.
     */
    Player player;

    public ServerData()
    {

    }

    public ServerData(Player newPlayer)
    {
        this();
        player = newPlayer;
    }

    public void StartSmallStatic()
    {
        // Calling reset before start keeps a repeated call from continuing an earlier count.
        randomStaticTimer.reset();
        randomStaticTimer.start();
        ModPackets.sendToClient(new ClientChangeJumpscareStaticPacket(true));
    }

    public void RestorePages(Level level)
    {
        // Everything except the final clear runs only when the level carries LEVEL_DATA; without
        // it the count is left as it was, but the page list is still emptied below.
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->
                {
                    // Example: a level count of 5 with 2 pages taken by this player gives 3, while
                    // a level count of 2 gives 0 and triggers the reset below.
                    levelData.setPageCount(levelData.pageCount - pagesPersonallyCollected);
                    pagesPersonallyCollected = 0;

                    for (PageBlockEntity item : CollectedPages)
                    {
                        // If the level already holds a PageBlock at that spot, the page is not
                        // placed again and the player gets a message instead.
                        if(level.m_8055_(item.position).m_60734_() instanceof PageBlock)
                        {
                            player.m_213846_(Component.m_237113_("There is already page there!"));
                        }
                        else
                        {
                            // Otherwise the saved block state goes back at the saved position.
                            level.m_46597_(item.position, item.state);
                        }
                    }
                    // Checked after the subtraction, so it sees the count already lowered by this
                    // player's share.
                    if(levelData.pageCount == 0)
                    {
                        System.out.println("All players killed");
                        levelData.SlendermanEggUsed(false);
                    }
                });
        // Runs whether or not the capability was present, so a second call finds no pages left to
        // restore.
        CollectedPages.clear();
    }

    public void saveEnteredBiomesToNBT(CompoundTag nbt)
    {
        CompoundTag enteredBiomesTag = new CompoundTag();

        // Keys are the running index as a string ("0", "1", ...), and they only need to be unique
        // within the tag.
        int index = 0;
        for(var biomePos : EnteredBiomes)
        {
            // Each position is stored as one packed long, which the load method turns back into a
            // BlockPos.
            enteredBiomesTag.m_128356_(String.valueOf(index), biomePos.m_121878_());
            index++;
        }

        nbt.m_128365_("visited-biomes", enteredBiomesTag);
    }

    public void loadEnteredBiomesFromNBT(CompoundTag nbt)
    {
        // Cleared first so that loading replaces the list instead of appending to entries already
        // in memory.
        EnteredBiomes.clear();

        CompoundTag enteredBiomesTag = nbt.m_128469_("visited-biomes");
        // Every key the tag holds is read, whatever its name, so the index keys from save are not
        // required to be in sequence.
        for (String key : enteredBiomesTag.m_128431_())
        {
            long biomePosLong = enteredBiomesTag.m_128454_(key);
            BlockPos visitedBiome = BlockPos.m_122022_(biomePosLong);
            EnteredBiomes.add(visitedBiome);
        }
    }

    public void saveCollectedPagesToNBT(CompoundTag nbt)
    {
        CompoundTag pagesTag = new CompoundTag();

        int index = 0;
        for(var Page : CollectedPages)
        {
            CompoundTag pageTag = new CompoundTag();
            BlockPos pos = Page.position;
            BlockState state = Page.state;
            // Face and facing are stored by enum ordinal, so loading depends on AttachFace and
            // Direction keeping the same constant order.
            AttachFace face = state.m_61143_(PageBlock.FACE);
            Direction facing = state.m_61143_(PageBlock.FACING);
            int rotation = state.m_61143_(PageBlock.ROTATION);

            pageTag.m_128356_("pos",pos.m_121878_());
            pageTag.m_128405_("face",face.ordinal());
            pageTag.m_128405_("facing", facing.ordinal());
            pageTag.m_128405_("rotation", rotation);
            // The block's registry name is saved so that loading can rebuild the state from the
            // same block instead of assuming one fixed block.
            pageTag.m_128359_("block", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());
            pagesTag.m_128365_(String.valueOf(index), pageTag);
            index++;
        }

        nbt.m_128365_("collected-pages", pagesTag);
        // Saved together with the page list so that, after a reload, the count and the pages
        // RestorePages puts back still match.
        nbt.m_128405_("pages-collected",pagesPersonallyCollected);
    }

    public void loadCollectedPagesFromNBT(CompoundTag nbt)
    {
        // Read before the list; the count and the list both replace what was in memory and are not
        // merged with it.
        pagesPersonallyCollected = nbt.m_128451_("pages-collected");
        CollectedPages.clear();

        CompoundTag pagesTag = nbt.m_128469_("collected-pages");
        for (String key : pagesTag.m_128431_())
        {
            CompoundTag pageTag = pagesTag.m_128469_(key);

            BlockPos pos = BlockPos.m_122022_(pageTag.m_128454_("pos"));
            // Indexes values() with the stored ordinal to reverse the save step; an ordinal
            // outside the enum's range would throw ArrayIndexOutOfBoundsException.
            AttachFace face = AttachFace.values()[pageTag.m_128451_("face")];
            Direction facing = Direction.values()[pageTag.m_128451_("facing")];
            int rotation = pageTag.m_128451_("rotation");

            String blockRegistryName = pageTag.m_128461_("block");
            Block pageBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockRegistryName));

            // Starts from pageBlock.m_49966_() and reapplies the three saved properties FACE,
            // FACING and ROTATION.
            BlockState state = pageBlock.m_49966_()
                    .m_61124_(PageBlock.FACE, face)
                    .m_61124_(PageBlock.FACING, facing)
                    .m_61124_(PageBlock.ROTATION, rotation);

            // Rebuilt entries carry only position and state, which is all RestorePages reads from
            // them.
            PageBlockEntity page = new PageBlockEntity(pos, state);

            CollectedPages.add(page);
        }
    }
}
