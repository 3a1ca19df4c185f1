/*
 * Holds the mod's per-world state: chapter number and Chapter object, page count, tracked
 * Slenderman entity ids, house positions and several flags. Setters for chapter, pages, night
 * event, egg use and the id list change the field and then send a matching packet through
 * ModPackets.sendToClient so clients mirror the value. saveNBTData and loadNBTData write and read
 * most fields under fixed string keys, and loading ends by rebuilding current_chapter from the
 * loaded chapter number. JumpscarePlayerNotInHouse picks a random player and either stores a spawn
 * position ahead of them in jumpscareSpawnPos or sets it to null.
 */
package com.renrolor.slendermod.world;

import com.renrolor.slendermod.chapters.OaksidePark;
import com.renrolor.slendermod.chapters.Prologue;
import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.custom.BigStructure;
import com.renrolor.slendermod.custom.Chapter;
import com.renrolor.slendermod.custom.DummyChapter;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.ClientAddRemoveSlendermanIdPacket;
import com.renrolor.slendermod.networking.packet.ClientSetChapterPacket;
import com.renrolor.slendermod.networking.packet.ClientSetNightEvent;
import com.renrolor.slendermod.networking.packet.ClientSetPagesPacket;
import com.renrolor.slendermod.networking.packet.ClientSlendermanEggUsed;
import com.renrolor.slendermod.player.ServerDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class LevelData
{
    public ArrayList<String> smallStructures = new ArrayList<>(Arrays.asList(
            "abandoned_car",
            "abandoned_jeep",
            "map_board",
            "tent",
            "tree_and_canoe",
            "watch_tower",
            "water_tower"
    ));
    public ArrayList<BigStructure> bigStructures = new ArrayList<>(Arrays.asList(
            new BigStructure("industrial_area", 2),
            new BigStructure("industrial_area_roof", 2),
            new BigStructure("information_center", 6)
    ));

    /**
     * Saved under "chapter-positions" as packed longs keyed "0", "1", and so on; loadNBTData
     * appends to this list without clearing it first.
     */
    public ArrayList<BlockPos> housePosition = new ArrayList<>();
    public int pageCount;
    public int NextPagePicture = 1;
    public int JumpscareTeleportChance = 0;
    public int SpawnNearChance = 0;
    /**
     * Holds entity ids as boxed Integers, so removal has to go through indexOf rather than
     * remove(Object) on an int.
     */
    public List<Integer> slenderman_instances = new ArrayList<>();
    public int leavesTickCounter = 0;
    public int chapter = 1;
    /**
     * Stays a DummyChapter until setupChapter runs, and setupChapter leaves it unchanged for any
     * chapter number other than 1 or 2.
     */
    public Chapter current_chapter = new DummyChapter();
    public boolean isStalking = true;
    public boolean SpawnInPrologueBiome;
    public boolean RewindTimeToNight;
    public boolean nightEvent;
    public boolean clientEntitiesInitialized = false;

    public boolean clientInitialized = false;
    public boolean isSlendermanEggUsed;
    public boolean checkedThatNight = false;

    public BlockPos jumpscareSpawnPos;

    /**
     * Static, so one value is shared by every LevelData instance, and it is not written by
     * saveNBTData.
     */
    public static UUID firstPlayer;

    public boolean miniStaticVariationSet = false;

    public boolean configCreated;

    /**
     * distanceToPlayer scales the player's look vector to place the spawn ahead of them, and
     * offset adds a sideways shift; on success the position is stored and a small static is
     * started for that player, otherwise jumpscareSpawnPos is cleared.
     */
    public void JumpscarePlayerNotInHouse(Level level, float distanceToPlayer, float offset)
    {
        Player randomPlayer = ForgeEvent.RandomPlayer(level.m_6907_(), this);

        randomPlayer.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverData ->
        {
            // When this check is true, no position is computed and the final else branch clears
            // jumpscareSpawnPos.
            if(!randomPlayer.m_9236_().m_5776_())
            {
                Vec3 playerLook = randomPlayer.m_20154_();

                double lookOffsetX, lookOffsetZ;

                // Shift the spawn point sideways relative to the look direction
                if (offset != 0)
                {
                    // The shift is larger on the axis where the look component is small, and takes
                    // that component's sign; with look x=0.6, z=0.8 and offset 4, lookOffsetX =
                    // 4*0.4*1 = 1.6 and lookOffsetZ = 4*0.2*1 = 0.8.
                    lookOffsetX = (offset * (1 - Math.abs(playerLook.f_82479_)) * Math.signum(playerLook.f_82479_));
                    lookOffsetZ = (offset * (1 - Math.abs(playerLook.f_82481_)) * Math.signum(playerLook.f_82481_));
                }
                else
                {
                    lookOffsetX = 0;
                    lookOffsetZ = 0;
                }

                // The int cast truncates toward zero; continuing the example with distanceToPlayer
                // 10, X = (int)(6+1.6) = 7 and Z = (int)(8+0.8) = 8, and a negative sum such as
                // -7.6 becomes -7.
                int SpawnDistanceX = (int) ((distanceToPlayer * playerLook.f_82479_) + lookOffsetX);
                int SpawnDistanceZ = (int) ((distanceToPlayer * playerLook.f_82481_) + lookOffsetZ);

                BlockPos playerPos = randomPlayer.m_20183_();

                BlockPos highestPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos);

                // Keeps the player's own Y; the heightmap lookup on the next line supplies the
                // surface for the target column.
                BlockPos spawnPos = new BlockPos(playerPos.m_123341_() + SpawnDistanceX, playerPos.m_123342_(), playerPos.m_123343_() + SpawnDistanceZ);

                BlockPos heighestSpawnBlock = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);

                // Returns null when no usable spot is found near the target, which the following
                // check handles by clearing jumpscareSpawnPos.
                spawnPos =  ForgeEvent.searchPositionForSpawn((ServerLevel) level, spawnPos, heighestSpawnBlock, 3, 5);

                if (spawnPos != null)
                {
                    // With ServerConfig.spawnInHouse on, any found position is accepted; otherwise
                    // both the player and the spawn point must be outside a house, each tested
                    // against its own heightmap position.
                    if((ServerConfig.spawnInHouse) || (!ForgeEvent.isInHouse((ServerLevel) level, playerPos, highestPos) && (!ForgeEvent.isInHouse((ServerLevel) level, spawnPos, heighestSpawnBlock))))
                    {
                        this.jumpscareSpawnPos = spawnPos;
                        serverData.StartSmallStatic();
                    }
                    else
                    {
                        System.out.println("In House");
                        this.jumpscareSpawnPos = null;
                    }
                }
                else
                {
                    System.out.println("In House");
                    this.jumpscareSpawnPos = null;
                }
            }
            else
            {
                System.out.println("In House");
                this.jumpscareSpawnPos = null;
            }
        });
    }

    /**
     * Only the number changes here; current_chapter keeps its old object until setupChapter is
     * called.
     */
    public void incrementChapter()
    {
        this.chapter += 1;

        ModPackets.sendToClient(new ClientSetChapterPacket(this.chapter));
    }

    public void setupChapter()
    {
        switch (chapter)
        {
            case 1 -> this.current_chapter = new Prologue();
            case 2 -> this.current_chapter = new OaksidePark();
        }
    }
    /**
     * The flag is set on whatever current_chapter holds after the switch, including the previous
     * object when chapter is neither 1 nor 2.
     */
    public void setupChapter(boolean hasGenerated)
    {
        switch (chapter)
        {
            case 1 -> this.current_chapter = new Prologue();
            case 2 -> this.current_chapter = new OaksidePark();
        }
        this.current_chapter.hasGenerated = hasGenerated;
    }


    public void addSlendermanToList(int id)
    {
        this.slenderman_instances.add(id);
        ModPackets.sendToClient(new ClientAddRemoveSlendermanIdPacket(id, false));
    }

    public void SlendermanEggUsed(boolean value)
    {
        this.isSlendermanEggUsed = value;
        ModPackets.sendToClient(new ClientSlendermanEggUsed(value));
    }

    public void removeSlendermanFromList(int id)
    {
        // indexOf returns -1 for an id that is not in the list, and remove(-1) then throws
        // IndexOutOfBoundsException, so the client packet is only sent for ids that were present.
        this.slenderman_instances.remove(this.slenderman_instances.indexOf(id));
        ModPackets.sendToClient(new ClientAddRemoveSlendermanIdPacket(id, true));
    }

    public void setPageCount(int value)
    {
        this.pageCount = value;
        ModPackets.sendToClient(new ClientSetPagesPacket(value));
    }

    public void setNightEvent(boolean value)
    {
        this.nightEvent = value;

        ModPackets.sendToClient(new ClientSetNightEvent(value));
    }

    /**
     * An empty housePosition still writes an empty "chapter-positions" tag; fields such as
     * slenderman_instances, isStalking and jumpscareSpawnPos are not written and start from their
     * defaults on the next load.
     */
    public void saveNBTData(CompoundTag nbt)
    {
        CompoundTag chapterPositionsTag = new CompoundTag();

        if (!this.housePosition.isEmpty())
        {
            for (int i = 0; i < this.housePosition.size(); i++)
            {

                chapterPositionsTag.m_128356_(String.valueOf(i), this.housePosition.get(i).m_121878_());
            }
        }

        nbt.m_128379_("spawned-egg-used", this.isSlendermanEggUsed);

        nbt.m_128365_("chapter-positions", chapterPositionsTag);
        nbt.m_128405_("next-page-picture", this.NextPagePicture);
        nbt.m_128405_("page-count", this.pageCount);
        nbt.m_128405_("chapter", this.chapter);
        nbt.m_128405_("leaves-tick-counter", this.leavesTickCounter);
        nbt.m_128379_("spawn-in-prologue-biome", this.SpawnInPrologueBiome);
        nbt.m_128379_("rewind-time-to-night", this.RewindTimeToNight);
        // The "rain-event" key holds the nightEvent flag, and loadNBTData reads it back under the
        // same key.
        nbt.m_128379_("rain-event", this.nightEvent);
        nbt.m_128379_("current-chapter-generated", this.current_chapter.hasGenerated);
    }

    public void loadNBTData(CompoundTag nbt)
    {
        CompoundTag chapterPositionsTag = nbt.m_128469_("chapter-positions");

        // Each stored long is turned back into a BlockPos and appended in the tag's key-iteration
        // order.
        for(String key : chapterPositionsTag.m_128431_())
        {
            this.housePosition.add(BlockPos.m_122022_(chapterPositionsTag.m_128454_(key)));
        }

        this.isSlendermanEggUsed = nbt.m_128471_("spawned-egg-used");
        this.NextPagePicture = nbt.m_128451_("next-page-picture");
        this.pageCount = nbt.m_128451_("page-count");
        this.chapter = nbt.m_128451_("chapter");
        this.leavesTickCounter = nbt.m_128451_("leaves-tick-counter");
        this.SpawnInPrologueBiome = nbt.m_128471_("spawn-in-prologue-biome");
        this.RewindTimeToNight = nbt.m_128471_("rewind-time-to-night");
        this.nightEvent = nbt.m_128471_("rain-event");
        // Must come after chapter is read above, because setupChapter picks the Chapter class from
        // that number before restoring hasGenerated.
        this.setupChapter(nbt.m_128471_("current-chapter-generated"));
    }
}
